package com.galvador.serwismobile.Data.GasDroid;

/**
 * Stock item returned by getMagazyn in Rest.
 */
public class PozycjaMagazynowa {
}
