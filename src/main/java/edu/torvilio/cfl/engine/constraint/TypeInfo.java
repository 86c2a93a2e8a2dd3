/*
 * Pairs a text and type code with either a Choco constraint or an integer expression variable.
 * setObj routes an object into the matching field, and getObj prefers the constraint over the
 * variable. getConstraint lazily turns a bool-typed variable into the constraint variable == 1 and
 * caches it.
 */
package edu.torvilio.cfl.engine.constraint;

import choco.Choco;
import choco.kernel.model.constraints.Constraint;
import choco.kernel.model.variables.Variable;
import choco.kernel.model.variables.integer.IntegerExpressionVariable;
import edu.torvilio.cfl.util.Constants;

public class TypeInfo {
	private String text;
	private Constraint constraint;
	private IntegerExpressionVariable variable;
	private Object  obj;
	int type;

	
	public TypeInfo()
	{
		
	}
	
	public void setType(int type)
	{
		this.type=type;
	}
	
	public int getType()
	{
		return type;
	}
	
	public void setText(String text)
	{
		this.text=text;
	}
	public String getText()
	{
		return text;
	}
	
	Constraint getConstraint() {
		if(constraint==null && variable != null && type == Constants.TYPE_BOOL)
			constraint = Choco.eq(variable, 1);
		return constraint;
	}

	void setConstraint(Constraint constraint) {
		this.constraint = constraint;
	}

	IntegerExpressionVariable getVariable() {
		return variable;
	}

	void setVariable(IntegerExpressionVariable variable) {
		this.variable = variable;
	}

	
	Object getObj() {
		if(constraint!= null)
			return constraint;
		else
			return variable;
	}

	void setObj(Object obj) {
		this.obj = obj;
		// A Variable that is not an IntegerExpressionVariable fails this cast with
		// ClassCastException; any other object sets only obj.
		if(obj instanceof Constraint)
			constraint = (Constraint)obj;
		else if(obj instanceof Variable)
			variable = (IntegerExpressionVariable)obj;
	}
	

}
