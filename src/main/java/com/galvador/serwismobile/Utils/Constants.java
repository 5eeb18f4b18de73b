/*
 * Holds one HTTP Basic Authorization header value, built once at class load.
 */
package com.galvador.serwismobile.Utils;

import okhttp3.Credentials;

public class Constants {

    public static final String AUTHORIZATION = Credentials.basic("int", "API_KEY_PLACEHOLDER");
}
