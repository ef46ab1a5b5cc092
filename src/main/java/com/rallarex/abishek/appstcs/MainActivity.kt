package com.rallarex.abishek.appstcs

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.LinearLayout

class MainActivity : AppCompatActivity() {

    var i : Intent? = null
    /**
     * Counts taps on the layout. The delayed runnable starts Main2Activity only while this is
     * still 0, so a tap within 5000 ms prevents a second launch.
     */
    var flag = 0
    var ll : LinearLayout? = null
    /** Holds the 5 s move to the menu; onDestroy drops it once the splash is left. */
    val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        i = Intent(this, Main2Activity::class.java)
        flag = 0

        ll = findViewById<LinearLayout>(R.id.parent_ll)
        ll?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                flag++
                startActivity(i)
            }
        })

        // Move on automatically after 5 seconds unless the user already tapped
        handler.postDelayed(object: Runnable{

            override fun run() {

                if(flag == 0)
                startActivity(i)
            }

        }, 5000)

    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }


}
