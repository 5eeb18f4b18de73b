package com.galvador.serwismobile.Data.Serwis;

/**
 * Message returned by getMessages in Rest.
 */
public class Message {
}
