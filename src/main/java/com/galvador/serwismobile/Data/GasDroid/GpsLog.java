package com.galvador.serwismobile.Data.GasDroid;

/**
 * One GPS position sent by getMassPing in Rest.
 */
public class GpsLog {
}
