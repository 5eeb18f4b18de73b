package com.galvador.serwismobile.Utils;

/**
 * Local store handed to CustomAdapter; nothing reads or writes it yet.
 */
public class Database {
}
