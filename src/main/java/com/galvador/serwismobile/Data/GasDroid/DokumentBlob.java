package com.galvador.serwismobile.Data.GasDroid;

/**
 * Body of postBLOB in Rest.
 */
public class DokumentBlob {
}
