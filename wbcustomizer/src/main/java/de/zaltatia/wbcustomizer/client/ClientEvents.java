/*
 * Declares an empty class with no fields or methods.
 */
package de.zaltatia.wbcustomizer.client;

public class ClientEvents {
}
