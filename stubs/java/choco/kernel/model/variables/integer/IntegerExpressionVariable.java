/*
 * Stand-in for Choco 2's integer expression variable (see choco.Choco): a type only, as TypeInfo
 * uses it.
 */
package choco.kernel.model.variables.integer;

import choco.kernel.model.variables.Variable;

public interface IntegerExpressionVariable extends Variable {
}
