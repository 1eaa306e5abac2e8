/*
 * Holds one int Score with a plain getter and setter.
 */
package com.lansator.hbfc.model;

public class MemberScore {
	private int Score;

	public int getScore() {
		return Score;
	}

	public void setScore(int score) {
		Score = score;
	}

}
