package com.galvador.serwismobile.Data.GasDroid;

/**
 * Trip returned by getWyjazd in Rest.
 */
public class Wyjazd {
}
