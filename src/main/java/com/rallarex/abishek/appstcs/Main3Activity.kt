/*
 * Shows a scrollable list of multiple-choice questions read from the root of the Firebase Realtime
 * Database, with a navigation drawer to jump through the list, search by question number, and open
 * the app's store page. onCreate finds the views, builds the store intent and checks connectivity.
 * If the device is online, it registers a value listener that rebuilds dataModels from each
 * snapshot and then installs a new CustomAdapter through setMyAdapter. Drawer items and searchIt
 * both move the ListView by zero-based position, so question n sits at position n-1. The listener
 * is kept in a field so that onDestroy can detach it.
 */
package com.rallarex.abishek.appstcs

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Toast

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class Main3Activity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    private var databaseReference: DatabaseReference? = null
    private var listener: ValueEventListener? = null
    var listView: ListView? = null
    var dataModels: ArrayList<FBaseQuestions>? = null
    private var adapter: CustomAdapter? = null
    var goToMarket: Intent? = null
    var uri : Uri? = null

    var fabBtn: FloatingActionButton? = null
    var et_search: EditText? = null

    var searchText: String? = null
    var questionNumber: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main3)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        listView = findViewById(R.id.lv_contents)
        dataModels = arrayListOf()

        // The market: scheme URI is built from this app's package name and is used only by the
        // drawer's rate item.
        uri = Uri.parse("market://details?id=" + applicationContext.packageName)

        goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it, and
        // NEW_DOCUMENT opens it as a separate document.
        goToMarket?.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)


        fabBtn = findViewById(R.id.fabBtn)
        et_search = findViewById(R.id.et_search)

        // Search controls stay hidden until chosen from the drawer
        fabBtn?.visibility = View.GONE
        et_search?.visibility = View.GONE

        fabBtn?.setOnClickListener { searchIt() }

        // Connectivity is checked only here, so going online later adds no listener until onCreate
        // runs again.
        val connected: Boolean = isNetworkAvailable()

        if (connected) {
            databaseReference = FirebaseDatabase.getInstance().reference

            // This listener fires again on every change anywhere in the database, not only once at
            // start, so each time the list is read afresh. onDestroy removes it.
            listener = databaseReference?.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // Clearing first stops each repeated callback from appending a second copy of
                    // every question.
                    dataModels?.clear()

                    // "size" is stored as text and parsed, so it must hold decimal digits. A value
                    // of 0 makes the range 1..0 empty and leaves the list empty.
                    val size = Integer.parseInt(dataSnapshot.child("size").getValue(String::class.java))

                    // Questions are stored under keys "1".."size"
                    for (i in 1..size) {

                        val Qno = i.toString()
                        // Every question node must hold all six string children Q, CA, CB, CC, CD
                        // and S. The !! operator throws if any of them is missing.
                        val Question = dataSnapshot.child(Qno).child("Q").getValue(String::class.java)!!
                        val Choice1 = dataSnapshot.child(Qno).child("CA").getValue(String::class.java)!!
                        val Choice2 = dataSnapshot.child(Qno).child("CB").getValue(String::class.java)!!
                        val Choice3 = dataSnapshot.child(Qno).child("CC").getValue(String::class.java)!!
                        val Choice4 = dataSnapshot.child(Qno).child("CD").getValue(String::class.java)!!
                        val ans = dataSnapshot.child(Qno).child("S").getValue(String::class.java)!!

                        dataModels?.add(FBaseQuestions(Question, Choice1, Choice2, Choice3, Choice4, ans))
                    }
                    // Runs after every refill and builds a new adapter over the same dataModels
                    // list.
                    setMyAdapter()
                }

                // Errors are ignored, so the list keeps whatever it last showed.
                override fun onCancelled(error: DatabaseError) {
                }
            })
        } else {
            // The Handler posts to the main thread's looper, and the toast appears 3000 ms after
            // onCreate.
            Handler().postDelayed({
                Toast.makeText(applicationContext,
                        "Please Turn On Internet Service\n \t\tand Restart the app ", Toast.LENGTH_LONG).show()
            }, 3000)
        }

        // The toggle links the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(this, findViewById<DrawerLayout>(R.id.drawer_layout), findViewById<Toolbar>(R.id.toolbar), R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(toggle)
        toggle.syncState()

        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        listener?.let { databaseReference?.removeEventListener(it) }
    }

    /**
     * Back first closes an open drawer and only leaves the activity when the drawer is already
     * shut.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {   // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main3, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {// Handle action bar item clicks

        return when (item.itemId) {
            R.id.action_settings -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Positions are zero-based: nav_10 selects position 9, the tenth question, and the other
     * numbered items follow the same offset. After every choice the drawer closes, and returning
     * true marks the item as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.nav_start -> {
                listView?.setSelection(0)
            }
            R.id.nav_10 -> {
                listView?.setSelection(9)
            }
            R.id.nav_20 -> {
                listView?.setSelection(19)
            }
            R.id.nav_30 -> {
                listView?.setSelection(29)
            }
            R.id.nav_40 -> {
                listView?.setSelection(39)
            }
            R.id.nav_50 -> {
                listView?.setSelection(49)
            }
            R.id.nav_60 -> {
                listView?.setSelection(59)
            }
            R.id.nav_70 -> {
                listView?.setSelection(69)
            }
            R.id.nav_80 -> {
                listView?.setSelection(79)
            }
            R.id.nav_90 -> {
                listView?.setSelection(89)
            }
            R.id.nav_end -> {
                listView?.setSelection(100)
            }
            R.id.nav_search -> {
                fabBtn?.visibility = View.VISIBLE
                et_search?.visibility = View.VISIBLE
            }
            R.id.nav_rate -> {
                // Tries the store app first; if no activity can handle the market: URI, the same
                // listing opens as a web URL instead.
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + applicationContext.packageName)))
                }
            }
        }
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        return true
    }

    fun setMyAdapter() {
        // dataModels is set in onCreate before any listener can fire, so the !! holds whenever
        // this is called.
        adapter = CustomAdapter(dataModels!!, applicationContext)
        listView?.adapter = adapter
    }

    /**
     * A null activeNetworkInfo means there is no default network, and this method then returns
     * false.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * The typed text is read as a one-based question number, so "25" selects position 24. The text
     * must parse as an integer. Whether or not a search ran, both search controls are hidden again
     * 1500 ms later.
     */
    fun searchIt() {
        searchText = et_search?.text.toString()
        if (!searchText.isNullOrEmpty()) {
            questionNumber = Integer.parseInt(searchText)
            listView?.setSelection(questionNumber!! - 1)
        } else {
            Toast.makeText(applicationContext, "Enter index value", Toast.LENGTH_LONG).show()
        }
        Handler().postDelayed({
            fabBtn?.visibility = View.GONE
            et_search?.visibility = View.GONE
        }, 1500)
    }
}
