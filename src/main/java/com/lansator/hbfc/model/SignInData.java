/*
 * Carries the two integer values MemberScore and Score for a sign-in result, through plain getters
 * and setters.
 */
package com.lansator.hbfc.model;

public class SignInData {

    /**
     * MemberScore : 330
     * Score : 30
     */

    private int MemberScore;
    private int Score;

    public int getMemberScore() {
        return MemberScore;
    }

    public void setMemberScore(int MemberScore) {
        this.MemberScore = MemberScore;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }
}
