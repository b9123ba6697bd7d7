/*
 * Points the web content screen at the legal terms page by returning its fixed address.
 */
package com.eldebex.custom.fragment;

public class Legals extends WebContent {

    @Override
    protected String getURL() {
        return "https://showcase.coupons.example/tyc";
    }
}
