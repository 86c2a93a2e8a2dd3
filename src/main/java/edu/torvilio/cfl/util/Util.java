/*
 * Console helpers; showErr prints to stderr and then exits the JVM with status 1, so callers never
 * continue past it.
 */
package edu.torvilio.cfl.util;

public class Util {
	public static void showErr(String error) {
		System.err.println(error);
		System.exit(1);
	}

	public static void showMsg(String msg) {
		System.out.println(msg);
	}

	public static enum MSGType {
		inputParsing, failureInducing, noImprovement, notFound
	}

	public static String getMsg(MSGType msgType) {
		switch (msgType) {
		case inputParsing:
			return "An error occured during parsing.";
		// Every type but inputParsing yields an empty string.
		default:
			return "";
		}
	}
}
