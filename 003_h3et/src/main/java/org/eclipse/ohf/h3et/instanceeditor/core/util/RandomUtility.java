/*
 * Builds random strings by drawing characters uniformly, with repetition, from a source alphabet,
 * using a Random that can be replaced; the constants are ready-made alphabets.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.util;

import java.util.Random;

public class RandomUtility {
	public static final String ALPHA_LOWER="abcdefghijklmnopqrstuvwxyz";
	public static final String ALPHA_UPPER="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	public static final String DIGIT="0123456789";
	public static final String PUNCTUATION="~`!@$%^&*()-_+={}[]|\\:;\"'.<>?/#,";
	public static final String WHITESPACE=" \t\n";
	public static final String ALPHANUMERIC=ALPHA_LOWER+ALPHA_UPPER+DIGIT+"_";
	/**
	 * ANY excludes WHITESPACE, and PUNCTUATION already contains "_".
	 */
	public static final String ANY=ALPHA_LOWER+ALPHA_UPPER+DIGIT+PUNCTUATION;
	
	private Random randEngine;
	
	public RandomUtility() {
		super();
		this.randEngine=new Random();
	}
	/**
	 * Passing a seeded Random makes the generated strings reproducible.
	 */
	public RandomUtility(Random randEngine) {
		this.randEngine=randEngine;
	}
	public Random getRandEngine() {
		return randEngine;
	}
	public void setRandEngine(Random randEngine) {
		this.randEngine=randEngine;
	}
	
	/**
	 * A zero or negative len gives an empty string; an empty source makes Random.nextInt throw
	 * IllegalArgumentException.
	 */
	public String generateRandomString(String source,int len){
		StringBuilder result=new StringBuilder(len);
		while(len>0){
			result.append(source.charAt(randEngine.nextInt(source.length())));
			len--;
		}
		return result.toString();
	}

}
