package com.brabeza;

/**
 * Tells the filter listeners that the loaded records changed.
 */
public class UpdateEvent
{
}
