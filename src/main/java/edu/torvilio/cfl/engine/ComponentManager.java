package edu.torvilio.cfl.engine;

import edu.torvilio.cfl.data.Combo;
import edu.torvilio.cfl.data.Component;

import java.util.ArrayList;

public class ComponentManager {

	/**
	 * @param component
	 * @param list of components
	 * @return index of the first component equal to <i>cmp</i>, or -1
	 */
	public static int idxCmpLst(Component cmp, ArrayList<Component> cmpLst) {
		for (int i = 0; i < cmpLst.size(); i++)
			if (cmpLst.get(i).equals(cmp))
				return i;
		return -1;
	}

	/**
	 * @param component
	 * @param combo
	 * @return true if the combo holds a component equal to <i>cmp</i>
	 */
	public static boolean isComboHas(Component cmp, Combo cmb) {
		return idxCmpLst(cmp, cmb.getComponent()) != -1;
	}
}
