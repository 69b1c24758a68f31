/*
 * Used as the ms attribute of Pa and Pi, so each constant is written and read by its name, the
 * bare letter.
 */
package com.torletec.rdlibrary.request;

/**
 * How demographic data is matched: E exact, P partial, F fuzzy.
 */
public enum MatchingStrategy {
  E, P, F
}
