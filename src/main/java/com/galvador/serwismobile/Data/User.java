package com.galvador.serwismobile.Data;

/**
 * Body of login in Rest.
 */
public class User {
}
