package com.galvador.serwismobile.Data.GasDroid;

/**
 * Server answer of logout in Rest.
 */
public class Logout {
}
