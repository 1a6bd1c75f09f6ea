/*
 * Its only constant, DATE, is the only kind a dialog can be given.
 */
package com.brabeza.datatable;

/**
 * The kind of value a single-value dialog asks for.
 */
public enum FieldType
{
	DATE
}
