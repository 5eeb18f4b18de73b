package com.galvador.serwismobile.Data;

/**
 * Server answer of login in Rest.
 */
public class Login {
}
