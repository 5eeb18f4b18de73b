package com.galvador.serwismobile.Data.GasDroid;

/**
 * Menu entry returned by getMenuTask in Rest.
 */
public class MenuTask {
}
