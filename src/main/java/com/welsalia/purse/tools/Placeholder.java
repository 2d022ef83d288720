/*
 * Empty class: it declares no fields, methods or constructors of its own.
 */
package com.welsalia.purse.tools;

public class Placeholder {
}
