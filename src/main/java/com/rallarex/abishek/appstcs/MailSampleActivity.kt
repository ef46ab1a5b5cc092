/*
 * Shows one mail sample at a time from three parallel string-array resources and lets the user
 * step through them in a loop. onCreate loads the arrays, binds the views, sets index to 0 and
 * renders the first item. Each button click then moves index and calls setMail, which redraws
 * every text view from that shared index.
 */
package com.rallarex.abishek.appstcs

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.TextView

class MailSampleActivity : AppCompatActivity() {
    var tv_index:TextView?=null
    var tv_question:TextView?=null
    var tv_phrases:TextView?=null
    var tv_answer:TextView?=null
    var question : Array<String>?=null
    var phrases : Array<String>?=null
    var answer : Array<String>?=null
    var btn_prev:Button?=null
    var btn_next:Button?=null
    var index:Int?=null
    /**
     * Fixed item count; each of the three arrays needs at least this many entries, or get in
     * setMail throws for the higher indices.
     */
    val maxindex=12
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mail_sample)
        question=resources.getStringArray(R.array.mail_questions)
        phrases=resources.getStringArray(R.array.mail_phrases)
        answer=resources.getStringArray(R.array.mail_answer)

        tv_index=findViewById(R.id.tv_mail_index)
        tv_question=findViewById(R.id.tv_mail_question)
        tv_phrases=findViewById(R.id.tv_mail_phrases)
        tv_answer=findViewById(R.id.tv_mail_answer)
        btn_prev=findViewById(R.id.btn_prev)
        btn_next=findViewById(R.id.btn_next)
        index=0
        setMail()
        btn_prev?.setOnClickListener {
            // Wraps around: from index 0, Previous jumps to 11, the last item.
            if(index==0){
                index=maxindex-1
            }
            else{
                index=index!!-1
            }
            setMail()
        }
        btn_next?.setOnClickListener{
            // At index 11, Next wraps back to 0.
            if(index==maxindex-1){
                index=0
            }
            else{
                index=index!!+1
            }
            setMail()
        }
    }
    fun setMail(){
        // Star bar with the current slot marked; for index 2 it gives 2 stars, then (*), then
        // 12-2-1 = 9 stars.
        tv_index?.text="${"*".repeat(index!!)}(*)${"*".repeat(maxindex-index!!-1)}"
        tv_question?.text="${index!!+1}.${question?.get(index!!)}"
        tv_phrases?.text="Phrases:\n${phrases?.get(index!!)}"
        tv_answer?.text="Answer:\n${answer?.get(index!!)}"
    }
}
