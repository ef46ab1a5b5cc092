/*
 * Menu screen that turns six images into navigation entries. onCreate binds each image and
 * attaches a click listener to it. Four listeners build an Intent for another activity into the
 * shared field i and start it, while the other two only show a short toast.
 */
package com.rallarex.abishek.appstcs

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView
import android.widget.Toast

class Main2Activity : AppCompatActivity() {
    var img_Information:ImageView?=null
    var img_Learn:ImageView?=null
    var img_Mail_Samples:ImageView?=null
    var img_Prgrm_Samples:ImageView?=null
    var img_Formula:ImageView?=null
    var img_Test:ImageView?=null
    /**
     * Shared by all four navigation listeners; each click replaces it with a new Intent before
     * startActivity.
     */
    var i: Intent?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)
        img_Information=findViewById(R.id.img_info)
        img_Learn=findViewById(R.id.img_repository)
        img_Mail_Samples=findViewById(R.id.img_email)
        img_Prgrm_Samples=findViewById(R.id.img_prgrm)
        img_Formula=findViewById(R.id.img_formula)
        img_Test=findViewById(R.id.img_test)
        img_Information?.setOnClickListener {
            // Inside this lambda, this is the activity, so it serves as the Context for the
            // Intent.
            i=Intent(this,InformationScrollingActivity::class.java)
            startActivity(i)
        }
        img_Prgrm_Samples?.setOnClickListener {
            i=Intent(this,Main4Activity::class.java)
            startActivity(i)
        }
        img_Learn?.setOnClickListener {
            i=Intent(this,Main3Activity::class.java)
            startActivity(i)
        }
        img_Mail_Samples?.setOnClickListener {
            i=Intent(this,MailSampleActivity::class.java)
            startActivity(i)
        }
        img_Formula?.setOnClickListener {
            // No navigation here; the tap only shows a short toast, as it does for img_Test.
            Toast.makeText(this,"UnderConstruction!!!",Toast.LENGTH_SHORT).show()
        }
        img_Test?.setOnClickListener {
            Toast.makeText(this,"UnderConstruction!!!",Toast.LENGTH_SHORT).show()
        }
    }
}
