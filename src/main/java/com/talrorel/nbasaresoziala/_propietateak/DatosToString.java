package com.talrorel.nbasaresoziala._propietateak;

public class DatosToString {

	public static String Salario(int contract_quantity) {
		try {
			// The amount without its sign (callers show it by a "- " prefix or a colour)
			String cad = Math.abs(contract_quantity) + "";
			String sal = "";
			// Groups digits in threes from the right, e.g. 1234567 gives "$1,234,567".
			while (cad.length() > 3) {
				sal = "," + cad.substring(cad.length() - 3, cad.length()) + sal;
				cad = cad.substring(0, cad.length() - 3);
			}

			return "$" + cad + sal;

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}
}
