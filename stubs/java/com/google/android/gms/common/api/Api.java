// Stand-in for Play services' Api: names an API a GoogleApiClient stand-in is built with.
package com.google.android.gms.common.api;

/**
 * An API to add to a {@link GoogleApiClient}, such as LocationServices.API.
 */
public final class Api {
}
