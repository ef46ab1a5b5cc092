/*
 * Shows a list of FBaseQuestions as rows built from R.layout.contents, each with a question, four
 * choices and a solution that starts hidden. For each row, getView either inflates a new view or
 * reuses a recycled one, then fills it from the item at that position. A new row gets a ViewHolder
 * holding its six TextViews, stored as the row's tag, and tap listeners on the question and every
 * choice. Those listeners share only the holder's flag and solution view, so each tap flips
 * whether the solution shows. The adapter is also Parcelable, and writeToParcel stores only
 * lastPosition.
 */
package com.rallarex.abishek.appstcs

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class CustomAdapter(private val dataset: ArrayList<FBaseQuestions>, mContext: Context): ArrayAdapter<FBaseQuestions>(mContext, R.layout.contents, dataset), View.OnClickListener, Parcelable {
    /**
     * The same Context also goes to ArrayAdapter, and getView inflates through that inherited
     * context, not through this field.
     */
    internal var mContext: Context = mContext
    override fun onClick(v: View) {
        // The tag must be an Int or the cast throws; in this class only the solution view gets an
        // Int tag, set to its row position in getView.
        var position = v.tag as Int
        var question: FBaseQuestions? = getItem(position)
    }
    /**
     * Caches one row's views so findViewById runs once per inflated row, not on every rebind; flag
     * is true while the solution is showing.
     */
    class ViewHolder {
        internal var tv_question: TextView? = null
        internal var tv_choice1: TextView? = null
        internal var tv_choice2: TextView? = null
        internal var tv_choice3: TextView? = null
        internal var tv_choice4: TextView? = null
        internal var tv_solution: TextView? = null
        internal var flag = false
    }
    /**
     * Starts at -1 before any row is bound, then holds the position most recently passed to
     * getView.
     */
    private var lastPosition = -1
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var dataModel = getItem(position)
        var view: View? = convertView
        var viewHolder: ViewHolder? = null
        // A null convertView means there is no recycled row to reuse; inflating with attachToRoot
        // false leaves attaching to the list itself.
        if (view == null) {
            viewHolder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.contents, parent, false)
            viewHolder.tv_question = view.findViewById(R.id.tv_question)
            viewHolder.tv_choice1 = view.findViewById(R.id.tv_choice1)
            viewHolder.tv_choice2 = view.findViewById(R.id.tv_choice2)
            viewHolder.tv_choice3 = view.findViewById(R.id.tv_choice3)
            viewHolder.tv_choice4 = view.findViewById(R.id.tv_choice4)
            viewHolder.tv_solution = view.findViewById(R.id.tv_solution)
            // One flag per row, in its ViewHolder, shared by all five listeners below. Tapping the
            // question or any choice toggles the same solution view. Both are reset below each time
            // the row is bound to an item.
            viewHolder.tv_question?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The listener reads the holder made for this row, which stays the row's tag
                    // after recycling, so listeners are set only once. Example: the first tap
                    // finds flag false, shows the solution and sets flag true; a second tap sets
                    // flag false and hides it.
                    if (viewHolder!!.flag == false) {
                        viewHolder!!.tv_solution?.visibility = View.VISIBLE
                        viewHolder!!.flag = !viewHolder!!.flag
                    } else {
                        viewHolder!!.flag = !viewHolder!!.flag
                        viewHolder!!.tv_solution?.visibility = View.GONE
                    }
                }
            })
            // The choice listeners use the same toggle on the same holder, so tapping the question
            // then a choice shows and then hides the solution.
            viewHolder.tv_choice1?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (viewHolder!!.flag == false) {
                        viewHolder!!.tv_solution?.visibility = View.VISIBLE
                        viewHolder!!.flag = !viewHolder!!.flag
                    } else {
                        viewHolder!!.flag = !viewHolder!!.flag
                        viewHolder!!.tv_solution?.visibility = View.GONE
                    }
                }
            })
            viewHolder.tv_choice2?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (viewHolder!!.flag == false) {
                        viewHolder!!.tv_solution?.visibility = View.VISIBLE
                        viewHolder!!.flag = !viewHolder!!.flag
                    } else {
                        viewHolder!!.flag = !viewHolder!!.flag
                        viewHolder!!.tv_solution?.visibility = View.GONE
                    }
                }
            })
            viewHolder.tv_choice3?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (viewHolder!!.flag == false) {
                        viewHolder!!.tv_solution?.visibility = View.VISIBLE
                        viewHolder!!.flag = !viewHolder!!.flag
                    } else {
                        viewHolder!!.flag = !viewHolder!!.flag
                        viewHolder!!.tv_solution?.visibility = View.GONE
                    }
                }
            })
            viewHolder.tv_choice4?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (viewHolder!!.flag == false) {
                        viewHolder!!.tv_solution?.visibility = View.VISIBLE
                        viewHolder!!.flag = !viewHolder!!.flag
                    } else {
                        viewHolder!!.flag = !viewHolder!!.flag
                        viewHolder!!.tv_solution?.visibility = View.GONE
                    }
                }
            })
            // The reuse branch below reads this tag to find the cached views.
            view.tag = viewHolder
        } else {
            // Every row inflated above carries a ViewHolder tag, so the cast holds for views this
            // adapter made.
            viewHolder = convertView!!.tag as ViewHolder
        }
        lastPosition = position
        // A recycled row may still show the last item's solution; resetting the flag and
        // visibility here stops an opened answer carrying over to another question.
        viewHolder.flag = false
        viewHolder.tv_solution?.visibility = View.GONE
        viewHolder.tv_question!!.setText(dataModel!!.question)
        viewHolder.tv_choice1!!.setText(dataModel.choice1)
        viewHolder.tv_choice2!!.setText(dataModel.choice2)
        viewHolder.tv_choice3!!.setText(dataModel.choice3)
        viewHolder.tv_choice4!!.setText(dataModel.choice4)
        viewHolder.tv_solution!!.setText(dataModel.solution)
        // Tags the solution view with its row position, which is the Int kind of tag the onClick
        // above casts.
        viewHolder.tv_solution!!.setTag(position)
        return view
    }

    constructor(parcel: Parcel) : this(TODO("dataset"), TODO("mContext"))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only lastPosition is written; the dataset and the context are not.
        parcel.writeInt(lastPosition)
    }

    override fun describeContents(): Int {
        // Returning 0 declares no file descriptors in the parcelled data.
        return 0
    }

    /**
     * Parcelable needs this CREATOR to rebuild instances; newArray returns an array of nulls of
     * the requested size.
     */
    companion object CREATOR : Parcelable.Creator<CustomAdapter> {
        override fun createFromParcel(parcel: Parcel): CustomAdapter {
            return CustomAdapter(parcel)
        }

        override fun newArray(size: Int): Array<CustomAdapter?> {
            return arrayOfNulls(size)
        }
    }
}
