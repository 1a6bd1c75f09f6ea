/*
 * DateRange.meets branches on these, and callers pass their ordinals as ints, so reordering
 * changes the meaning of those ints.
 */
package com.brabeza;

/**
 * How a DateRange tests a field value; the ordinals 2 and 3 are the operators
 * that DateRange.withOperator takes.
 */
public enum ValueOperator
{
	IS_ANY_VALUE,
	IS_EQUAL_TO,
	IS_WITHIN,
	IS_WITHIN_EXCEPT_TODAY,
	IS_OTHER_THAN,
	IS_RECURRING
}
