package com.galvador.serwismobile.Data;

/**
 * Server answer of getPing, getMassPing, postBLOB and checkDone in Rest.
 */
public class APIResponse {
}
