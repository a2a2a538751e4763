package talsaria.utils;

public class Utils {

	/**
	 * Cross-multiplication: a is to b as c is to the result.
	 */
	public static float proportionalF(float a, float b, float c)
	{
		return b*c/a;
	}
}
