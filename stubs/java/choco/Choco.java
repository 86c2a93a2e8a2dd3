/*
 * Stand-in for the Choco 2 constraint solver, which no reachable registry serves: only the member
 * that CFL calls, written from its caller (TypeInfo). It builds the constraint and solves nothing.
 */
package choco;

import choco.kernel.model.constraints.Constraint;
import choco.kernel.model.variables.integer.IntegerExpressionVariable;

public class Choco {

	/**
	 * The constraint variable == value.
	 */
	public static Constraint eq(IntegerExpressionVariable variable, int value) {
		return new Constraint(variable, value);
	}
}
