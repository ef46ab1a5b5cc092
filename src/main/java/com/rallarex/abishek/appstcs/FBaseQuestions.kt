/*
 * Holds one quiz item: a question, four choices and a solution, all set by the constructor and
 * settable again only from inside this module.
 */
package com.rallarex.abishek.appstcs

class FBaseQuestions (question: String, choice1: String, choice2: String, choice3: String, choice4: String, solution: String) {
    var question: String
        internal set

    var choice1: String
        internal set

    var choice2: String
        internal set

    var choice3: String
        internal set

    var choice4: String
        internal set

    var solution: String
        internal set

    init {
        this.question = question
        this.choice1 = choice1
        this.choice2 = choice2
        this.choice3 = choice3
        this.choice4 = choice4
        this.solution = solution
    }

}
