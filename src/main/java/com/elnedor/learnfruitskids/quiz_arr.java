package com.elnedor.learnfruitskids;

/**
 * One quiz question: the index of the asked fruit and the indices of the three fruits shown.
 */
public class quiz_arr {
    /**
     * Values are stored without checks. The quiz treats the option equal to q_id as the right
     * answer.
     */
    int q_id;
    int option1;
    int option2;
    int option3;

    public quiz_arr(int q_id, int option1, int option2, int option3) {
        this.q_id = q_id;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    public int getQ_id() {
        return this.q_id;
    }

    public int getOption1() {
        return this.option1;
    }

    public int getOption2() {
        return this.option2;
    }

    public int getOption3() {
        return this.option3;
    }
}
