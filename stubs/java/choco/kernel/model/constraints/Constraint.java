/*
 * Stand-in for Choco 2's constraint (see choco.Choco): it holds the variable and the value that
 * Choco.eq ties together.
 */
package choco.kernel.model.constraints;

import choco.kernel.model.variables.Variable;

public class Constraint {

	private final Variable variable;
	private final int value;

	public Constraint(Variable variable, int value) {
		this.variable = variable;
		this.value = value;
	}
}
