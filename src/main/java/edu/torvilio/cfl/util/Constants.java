package edu.torvilio.cfl.util;

public class Constants {

	public static final int susCmbNum = 5; // the number of the reported
											// suspicious combinations
	public static final int tsCmbNum = 2; // for T-way testing
	public static final int itrNum = 1;
	public static final int maxIndStr = 6;
	public static final double IP_Threshold = 1.0; // Threshold for the
													// Importance Phase of
													// combinations in FI
	public static final int MaxNumGenTsNew = 50; // Maximum number of
													// generated new test cases
	public static final int MaxNumGenTsValid = 1000; // Maximum number of
														// generated valid new
														// test cases

	public static final int PARAM_TYPE_INVALID = -1;
	/**
	 * These codes share their values with TYPE_INT, TYPE_STRING and TYPE_BOOL below, e.g. both
	 * bool codes are 2.
	 */
	public static final int PARAM_TYPE_INT = 0;
	public static final int PARAM_TYPE_ENUM = 1;
	public static final int PARAM_TYPE_BOOL = 2;

	public static final int TYPE_INVALID = -1;
	public static final int TYPE_INT = 0;
	public static final int TYPE_STRING = 1;
	public static final int TYPE_BOOL = 2;

	public static final int INPUT_TYPE = 0;
	public static final int OUTPUT_TYPE = 1;

	public static final String outputParam_XML_LABEL = "Output Params";

	/**
	 * Marks parameter names that are outputs rather than inputs.
	 */
	public static final String OUTPUTPARAM_PREFIX = "out:";
	public static final String CSV_RC_format = "CSV-RC format";
	public static final String CSV_R_format = "CSV-R format";

	/**
	 * Each kernel type name has a longer alias, e.g. "int" and "integer", "bool" and "boolean";
	 * enum has none.
	 */
	public static final String INT_TYPE = "int"; // Kernel parameter
	public static final String INTEGER_TYPE = "integer";
	public static final String BOOL_TYPE = "bool"; // Kernel parameter
	public static final String BOOLEAN_TYPE = "boolean";
	public static final String ENUM_TYPE = "enum"; // Kernel parameter

	public static final int APPROACH_LOAD = 0;
	public static final int APPROACH_ADD = 1;
	public static final int COMBO_ALL = 0;
	public static final int COMBO_EXIST = 1;

}
