/*
 * Shows a fixed list of short programming exercises and, when a row is tapped, the matching C
 * source text in a text view on the same screen. Two parallel string arrays hold all the data:
 * prog_ques feeds an ArrayAdapter that draws one list row per entry, and prog_answer is read by
 * the row index that the click listener receives. onCreate inflates the layout, looks up the list
 * and text views, attaches the adapter and then the listener. After that, only taps change what is
 * shown, so the text view holds either its initial text or the last tapped answer.
 */
package com.rallarex.abishek.appstcs

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

/**
 * Activity whose layout must contain a ListView with id ls_programs and a TextView with id
 * tv_code_program. Both arrays are built as property initializers when the instance is
 * constructed, so they are ready before onCreate runs.
 */
class Main4Activity : AppCompatActivity() {

    /**
     * Null until onCreate assigns it a toast built with empty text.
     */
    var mToast: Toast? = null
    /**
     * Row labels for the list, in display order. The leading number in each label is plain text
     * and is not taken from the row position, so moving an entry keeps its old number. The label
     * at index i must describe the answer at index i of prog_answer, because the click handler
     * uses one position for both arrays; both arrays hold 24 entries. The fourteenth label is
     * built at compile time from two joined literals and still forms a single row.
     */
    val prog_ques : Array<String> = arrayOf("1.Program to find the hypotenuse side of a right triangle.",
                                            "2.Area of circle",
                                            "3.Armstrong",
                                            "4.Fibonacci",
                                            "5.Find hypo of right angle triangle",
                                            "6.Check leap year or not",
                                            "7.Pattern 1",
                                            "8.Pattern 2",
                                            "9.Given no is palindrome or not",
                                            "10.Given string is palindrome or not",
                                            "11.Check given no is perfect no or not",
                                            "12.Check a given no is prime or not",
                                            "13.If given no is prime find its square root",
                                            "14.Sum of prime nos in a given range excluding upper and lower" +
                                                                " bounded value",
                                            "15.Reverse of a number",
                                            "16.Reverse of a string", "17.Area of right angle triangle",
                                            "18.Binary to decimal", "19.Decimal to binary",
                                            "20.Temp celcius to fahrenheit",
                                            "21.Factorial",
                                            "22.Lower to upper case",
                                            "23.Check given no is perfect square or not",
                                            "24.Second max no in an array")

    /**
     * Answer texts for the text view, one for each label in prog_ques at the same index. Each text
     * starts with the question title, without its number, followed by a colon and the C source. In
     * these Kotlin literals \n becomes a real line break on screen, while \\n shows as a backslash
     * followed by n inside the C text. For example, "printf(\"%d\\n\",f3);\n" displays as
     * printf("%d\n",f3); and then a new line. A new program needs an entry in both arrays at the
     * same position. If a label has no answer, prog_answer[position] throws
     * ArrayIndexOutOfBoundsException when that row is tapped.
     */
    val prog_answer : Array<String> = arrayOf("Program to find the hypotenuse side of a right triangle.:\n" +
                                                    "# include <stdio.h>\n" +
                                                    "# include <stdlib.h>\n" +
                                                    "# include <math.h>\n" +
                                                    "int main ( int argc, char *argv[] )\n" +
                                                    "{\n" +
                                                    "if ( argc == 3)\n" +
                                                    "{\n" +
                                                    "int a = atoi ( argv[1]);\n" +
                                                    "int b = atoi ( argv[2]);\n" +
                                                    "double c = sqrt ( (a*a)+(b*b));\n" +
                                                    "printf ( “ % lf”, c);\n" +
                                                    "}\n" +
                                                    "return 0;}",

                                            "Area of circle:\n" +
                                                    "int main(int argc,char *argv[])\n" +
                                                    "{\n" +
                                                    "float r,ar;\n" +
                                                    "r=atof(argv[1]);\n" +
                                                    "ar=3.14*r*r;\n" +
                                                    "printf(\"%f\",ar);\n" +
                                                    "return 0;\n" +
                                                    "}",

                                            "Armstrong:\n" +
                                                    "int main(int argc, char *argv[])\n" +
                                                    "{\n" +
                                                    "int n,m,i,d,c=0,arm=0;\n" +
                                                    "n=atoi(argv[1]);\n" +
                                                    "m=n;\n" +
                                                    "while(n!=0)\n" +
                                                    "{\n" +
                                                    "n=n/10;\n" +
                                                    "c++;// counting no of digits\n" +
                                                    "}\n" +
                                                    "n=m;\n" +
                                                    "while(n!=0)\n" +
                                                    "{\n" +
                                                    "d=n%10;\n" +
                                                    "arm=pow(d,c)+arm;\n" +
                                                    "n=n/10;\n" +
                                                    "}\n" +
                                                    "if(arm==m)\n" +
                                                    "{\n" +
                                                    "printf(\"yes\");\n" +
                                                    "}\n" +
                                                    "else\n" +
                                                    "{printf(\"no\");\n" +
                                                    "}\n" +
                                                    "return 0;\n" +
                                                    "}",

                                            "Fibonacci:\n" +
                                                    "int main(int argc, char *argv[])\n" +
                                                    "{\n" +
                                                    "int i,f1=0,f2=1,n,f3;\n" +
                                                    "n=atoi(argv[1]);\n" +
                                                    "printf(\"%d\\n%d\\n\",f1,f2);\n" +
                                                    "for(i=2 to n)\n" +
                                                    "f3 = f1 + f2;\n" +
                                                    "printf(\"%d\\n\",f3);\n" +
                                                    "f1=f2;\n" +
                                                    "f2=f3;\n" +
                                                    "}\n" +
                                                    "return 0;\n" +
                                                    "}",

                                            "Find hypo of right angle triangle:\n" +
                                                    "int main(int argc, char *argv[])\n" +
                                                    "{\n" +
                                                    "int p,b;\n" +
                                                    "float h;\n" +
                                                    "p=atoi(argv[1]);\n" +
                                                    "b=atoi(argv[2]);\n" +
                                                    "h=(float)(sqrt(p*p+b*b));\n" +
                                                    "printf(\"%.2f\",h);\n" +
                                                    "return 0;\n" +
                                                    "}",

                                            "Check leap year or not:\n" +
                                                    "int main(int argc, char *argv[])\n" +
                                                    "{\n" +
                                                    "int yr;\n" +
                                                    "yr=atoi(argv[1]);\n" +
                                                    "if(yr%4==0){\n" +
                                                    "if(yr%100==0){\n" +
                                                    "if(yr%400==0){\n" +
                                                    "printf(\"leap year\");\n" +
                                                    "}\n" +
                                                    "else{\n" +
                                                    "printf(\"not a leap year\");\n" +
                                                    "}\n" +
                                                    "}\n" +
                                                    "else{\n" +
                                                    "printf(\" leap year\");\n" +
                                                    "}\n" +
                                                    "}\n" +
                                                    "else\n" +
                                                    "{\n" +
                                                    "printf(\"not a leap year\");\n" +
                                                    "}" +
                                                    "return 0;\n" +
                                                    "}",

                                            "Pattern 1:\n" +
                                                    "int main(int argc,char *argv[])\n" +
                                                    "{\n" +
                                                    "int n,i,j,k;\n" +
                                                    "n=atoi(argv[1]);\n" +
                                                    "for(i=1 to n)\n" +
                                                    "for(k=1 to i)\n" +
                                                    "printf(\"*\");\n" +
                                                    "printf(\"\\n\");\n" +
                                                    "}\n" +
                                                    "return 0;\n" +
                                                    "}\n",

                                            "Pattern 2:\n" +
                                                    "int main(int argc,char *argv[])\n" +
                                                    "{\n" +
                                                    "int n,i,j,k,s,q;\n" +
                                                    "n=atoi(argv[1]);\n" +
                                                    "s=n;\n" +
                                                    "for(i=1to n)\n" +
                                                    "for(j=1to s-1)\n" +
                                                    "s--;\n" +
                                                    "for(k=1to i)\n" +
                                                    "printf(\"*\");\n" +
                                                    "}\n" +
                                                    "for(q=1\n" +
                                                    "to i-1)\n" +
                                                    "printf(\"\\n\");\n" +
                                                    "}\n" +
                                                    "return 0;\n" +
                                                    "}",

                                            "Given no is palindrome or not:\n" +
                                                    "int main(int argc, char *argv[])\n" +
                                                    "{\n" +
                                                    "int n,rev=0,rem=0,m;\n" +
                                                    "n=atoi(argv[1]);\n" +
                                                    "m=n;\n" +
                                                    "while(n!=0)\n" +
                                                    "{\n" +
                                                    "rem=n%10;\n" +
                                                    "n=n/10;\n" +
                                                    "rev=rev*10+rem;\n" +
                                                    "}\n" +
                                                    "if(m==rev)\n" +
                                                    "{\n" +
                                                    "printf(\"Palindrome\");\n" +
                                                    "}\n" +
                                                    "else\n" +
                                                    "{\n" +
                                                    "printf(\"not a palindrome\");}\n" +
                                                    "return 0;\n" +
                                                    "}",

                                            "Given string is palindrome or not:\n" +
                                                    "int main(int argc, char *argv[])\n" +
                                                    "{\n" +
                                                    "char s[10];\n" +
                                                    "strcpy(s,argv[1]);\n" +
                                                    "strrev(s);\n" +
                                                    "if(strcmp(argv[1],s)==0)\n" +
                                                    "{\n" +
                                                    "printf(\"Palindrome\");\n" +
                                                    "}\n" +
                                                    "else\n" +
                                                    "{\n" +
                                                    "printf(\"not a palindrome\");\n" +
                                                    "}\n" +
                                                    "return 0;\n" +
                                                    "}",

                                            "Check given no is perfect no or not:\n" +
                                                    "int main(int argc,char *argv[])\n" +
                                                    "{\n" +
                                                    "int n,i,d=0;\n" +
                                                    "n=atoi(argv[1]);\n" +
                                                    "for(i=1 to n/2+1)\n" +
                                                    "{\n" +
                                                    "if(n%i==0)\n" +
                                                    "{\n" +
                                                    "d+=i;\n" +
                                                    "}\n" +
                                                    "}\n" +
                                                    "if(d==n)\n" +
                                                    "{\n" +
                                                    "printf(\"perfect\");\n" +
                                                    "}\n" +
                                                    "else\n" +
                                                    "printf(\"no\");\n" +
                                                    "return 0;\n" +
                                                    "}",

                                            "Check a given no is prime or not:\n" +
                                                    "int main(int argc, char *argv[])\n" +
                                                    "{\n" +
                                                    "int i,n,flag=0;\n" +
                                                    "n=atoi(argv[1]);\n" +
                                                    "for(i=2 to n/2+1) {\n" +
                                                    "if((n%i)==0){\n" +
                                                    "flag=1;\n" +
                                                    "break;}\n" +
                                                    "}\n" +
                                                    "if(flag==1)\n" +
                                                    "{\n" +
                                                    "printf(\"Not a prime no\");\n" +
                                                    "}\n" +
                                                    "else{\n" +
                                                    "printf(\"Prime no\");\n" +
                                                    "}\n" +
                                                    "return 0;\n" +
                                                    "}",

                                            "If given no is prime find its square root:\n" +
                                                    "int main(int argc, char *argv[])\n" +
                                                    "{\n" +
                                                    "int i,m,n,c=0;\n" +
                                                    "float sr;\n" +
                                                    "m=atoi(argv[1]);\n" +
                                                    "for(i=2 to m/2+1)\n" +
                                                    "if((m%i)==0)\n" +
                                                    "{\n" +
                                                    "c++;\n" +
                                                    "break;\n" +
                                                    "}\n" +
                                                    "}\n" +
                                                    "if(c==0)\n" +
                                                    "{\n" +
                                                    "sr=sqrt(m);\n" +
                                                    "printf(\"%.2f\",sr);\n" +
                                                    "}\n" +
                                                    "return 0;\n" +
                                                    "}",

                                            "Sum of prime nos in a given range excluding upper and lower bounded value:\n" +
                                                    "int main(int argc, char *argv[])\n" +
                                                    "{\n" +
                                                    "int i,j,c,s=0,m,n;\n" +
                                                    "m=atoi(argv[1]);\n" +
                                                    "n=atoi(argv[2]);\n" +
                                                    "for(i=m+1 to n-1)\n" +
                                                    "c=0;\n" +
                                                    "for(j=2 to i/2+1)\n" +
                                                    "if((i%j)==0)\n" +
                                                    "{\n" +
                                                    "c++;\n" +
                                                    "break;\n" +
                                                    "}\n" +
                                                    "}\n" +
                                                    "if(c==0){s += i;\n" +
                                                    "}\n" +
                                                    "}\n" +
                                                    "printf(\"Sum is %d\",s);\n" +
                                                    "return 0;\n" +
                                                    "}",

                                            "Reverse of a number:\n" +
                                                    "int main(int argc, char *argv[])\n" +
                                                    "{\n" +
                                                    "int n,rev=0,rem=0,m;\n" +
                                                    "n=atoi(argv[1]);\n" +
                                                    "m=n;\n" +
                                                    "while(n!=0)\n" +
                                                    "{\n" +
                                                    "rem=n%10;\n" +
                                                    "n=n/10;\n" +
                                                    "rev=rev*10+rem;\n" +
                                                    "}\n" +
                                                    "printf(\"The reverse of %d is %d\",m,rev);\n" +
                                                    "return 0;\n" +
                                                    "}",

                                            "Reverse of a string:\n" +
                                                    "int main(int argc, char *argv[])\n" +
                                                    "{\n" +
                                                    "char rev[20];\n" +
                                                    "strcpy(rev,argv[1]);\n" +
                                                    "strrev(rev);\n" +
                                                    "printf(\"%s\",rev);\n" +
                                                    "return 0;\n" +
                                                    "}",

                                            "Area of right angle triangle:\n" +
                                                    "int main(int argc,char *argv[])\n" +
                                                    "{\n" +
                                                    "int h,b;\n" +
                                                    "float l=0.5,ar;\n" +
                                                    "h=atoi(argv[1]);\n" +
                                                    "b=atoi(argv[2]);\n" +
                                                    "ar=(float)l*h*b;\n" +
                                                    "printf(\"%f\",ar);\n" +
                                                    "return 0;\n" +
                                                    "}",

                                            "Binary to decimal:\n" +
                                                    "int main(int argc,char* argv[])\n" +
                                                    "{ int i=1,no=0,n;\n" +
                                                    "int a=atoi(argv[1]);\n" +
                                                    "while(a!=0)\n" +
                                                    "{n=a%10;\n" +
                                                    "no+=(n*i);\n" +
                                                    "a/=10;\n" +
                                                    "i*=2;\n" +
                                                    "}\n" +
                                                    "printf(\"%d\",no);\n" +
                                                    "return 0;\n" +
                                                    "}",

                                            "Decimal to binary:\n" +
                                                    "void main(int argc,char* argv[])\n" +
                                                    "{ int n,bin=0,j=1;\n" +
                                                    "int d=atoi(argv[1]);\n" +
                                                    "while(d!=0)\n" +
                                                    "{\n" +
                                                    "n=d%2;\n" +
                                                    "bin=bin+(n*j);\n" +
                                                    "d=d/2;\n" +
                                                    "j=j*10;\n" +
                                                    "}\n" +
                                                    "printf(\"%d\",bin);\n" +
                                                    "return 0;\n" +
                                                    "}",

                                            "Temp celcius to fahrenheit:\n" +
                                                    "int main(int argc,char* argv[])\n" +
                                                    "{\n" +
                                                    "float c=atof(argv[1]);\n" +
                                                    "float f=c*(9.0/5.0)+32;\n" +
                                                    "printf(\"%f\",f);\n" +
                                                    "return 0;\n" +
                                                    "}",

                                            "Factorial:\n" +
                                                    "int main(int argc,char* argv[])\n" +
                                                    "{ int i,fact=1,n=atoi(argv[1]);\n" +
                                                    "if(atoi(argv[1])==0||atoi(argv[1])==1)\n" +
                                                    "{\n" +
                                                    "printf(\"%d\",1);\n" +
                                                    "}\n" +
                                                    "else\n" +
                                                    "{\n" +
                                                    "for(i=2 to n)\n" +
                                                    "fact*=i;\n" +
                                                    "}\n" +
                                                    "printf(\"%d\",fact);\n" +
                                                    "}\n" +
                                                    "return 0;\n" +
                                                    "}",

                                            "Lower to upper case:\n" +
                                                    "int main(int argc,char *argv[])\n" +
                                                    "{ int i;\n" +
                                                    "char *c=argv[1];\n" +
                                                    "for(i=0;c[i]!='\\0';i++)\n" +
                                                    "{if(c[i]>=97&&c[i]<=122)\n" +
                                                    "c[i]=c[i]-32;\n" +
                                                    "}\n" +
                                                    "{\n" +
                                                    "}\n" +
                                                    "printf(\"%s\",c);\n" +
                                                    "return 0;\n" +
                                                    "}",

                                            "Check given no is perfect square or not:\n" +
                                                    "int main(int argc,char* argv[])\n" +
                                                    "{ int i;\n" +
                                                    "for(i=0;i<=atoi(argv[1]);i++)\n" +
                                                    "{\n" +
                                                    "if(atoi(argv[1])==(i*i))\n" +
                                                    "{\n" +
                                                    "printf(\"yes\");\n" +
                                                    "exit(0);\n" +
                                                    "}\n" +
                                                    "}\n" +
                                                    "printf(\"no\");\n" +
                                                    "return 0;\n" +
                                                    "}",

                                            "Second max no in an array:\n" +
                                                    "int main(int argc,char *argv[])\n" +
                                                    "{\n" +
                                                    "int max,sm,i,a[10];\n" +
                                                    "for(i=0 to argc-1)\n" +
                                                    "a[i]=atoi(argv[i+1]);\n" +
                                                    "}\n" +
                                                    "max=sm=0;\n" +
                                                    "for(i=0 to argc-1)\n" +
                                                    "if(a[i]>max)\n" +
                                                    "{\n" +
                                                    "sm=max;\n" +
                                                    "max=a[i];\n" +
                                                    "}\n" +
                                                    "if(a[i]>sm && a[i]!=max)\n" +
                                                    "{\n" +
                                                    "sm=a[i];\n" +
                                                    "}\n" +
                                                    "}\n" +
                                                    "printf(\"%d\",sm);\n" +
                                                    "return 0;\n" +
                                                    "}")

    /**
     * Set in onCreate from R.id.ls_programs and null before that. The ?. calls on it do nothing
     * while it is null.
     */
    var list_program : ListView? = null
    /**
     * Holds the answer pane, set in onCreate. The click handler writes to it through ?., so if the
     * view is missing, a tap shows nothing instead of crashing.
     */
    var tv_program : TextView? = null

    private var pwindo: PopupWindow? = null

    /**
     * Runs once for each activity instance. The layout has to be set before the lookups, because
     * findViewById searches the current content view. Once onCreate returns, the click listener is
     * the only code in this class that changes the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Activity requires this call. If it is left out, the framework throws
        // SuperNotCalledException.
        super.onCreate(savedInstanceState)
        // Inflates activity_main4 as the content view. Every findViewById call below searches this
        // tree, so placing this line after them would leave both view fields null.
        setContentView(R.layout.activity_main4)

        // The view that shows answers. It keeps the text it has from the layout until the first
        // row is tapped.
        tv_program = findViewById<TextView>(R.id.tv_code_program)

        // Builds the toast once, with empty text, and stores it in mToast.
        mToast = Toast.makeText(this, "", 10)
        // findViewById returns null if the layout has no view with this id, and the nullable field
        // type accepts that.
        list_program = findViewById(R.id.ls_programs)
        // The adapter makes one row for each element of prog_ques, using the platform row layout
        // that holds a single TextView, and shows each entry's toString. The row count therefore
        // equals prog_ques.size, which is 24 here.
        val adapter = ArrayAdapter(
                this,
                android.R.layout.simple_list_item_1,
                prog_ques
        )

        // Once the adapter is attached, the ListView asks it for rows. If list_program is null,
        // the safe call skips the assignment and no list is shown.
        list_program?.adapter = adapter

        // Show the source code belonging to the tapped question
        list_program?.onItemClickListener = object: AdapterView.OnItemClickListener{
            // position is the zero-based row index from the adapter. This code adds no header
            // rows, so position matches the array index: tapping the fourth row, labelled
            // 4.Fibonacci, gives position 3. id is the adapter's item id, which ArrayAdapter sets
            // equal to the position, and it is not used here.
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Replaces any answer shown before. In the example above it shows prog_answer[3],
                // the text that starts with Fibonacci:. Tapping the same row again sets the same
                // text again, because no selection state is kept.
                tv_program?.text = prog_answer[position]
            }
        }
        }
    }
