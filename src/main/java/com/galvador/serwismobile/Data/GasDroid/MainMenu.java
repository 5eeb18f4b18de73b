package com.galvador.serwismobile.Data.GasDroid;

/**
 * Main menu entry returned by getMainMenu in Rest.
 */
public class MainMenu {
}
