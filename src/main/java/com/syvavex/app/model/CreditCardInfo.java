/*
 * Declares an empty model type with no fields or methods.
 */
package com.syvavex.app.model;

public class CreditCardInfo {
}
