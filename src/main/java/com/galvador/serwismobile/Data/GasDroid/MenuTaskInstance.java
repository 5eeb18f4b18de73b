package com.galvador.serwismobile.Data.GasDroid;

/**
 * Menu entry returned by getInstanceMenuTask in Rest.
 */
public class MenuTaskInstance {
}
