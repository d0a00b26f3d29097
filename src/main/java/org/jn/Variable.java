/*
 * Shared server address and port; the tests set both before calling Client.
 */
package org.jn;

public class Variable {
	public static String serverIP;
	public static int socketPort;
}
