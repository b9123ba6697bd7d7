// Stand-in for the sign-in service's error.
package com.facebook;

public class FacebookException extends RuntimeException {
}
