package com.galvador.serwismobile.Data.GasDroid;

/**
 * Order item returned by getPozycjeZamowienia in Rest.
 */
public class PozycjaOperacji {
}
