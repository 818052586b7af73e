/*
 * Runs a calculator screen that builds an arithmetic expression string from button taps and
 * evaluates it with exp4j after each edit, showing a rounded live result. It can start from a
 * "total" extra. OK returns the shown result text as "res" with RESULT_OK, while cancel finishes
 * without setting a result. Input methods edit tvExpression and then call calculateResult, which
 * updates lastResult and tvResult. The isNewCalculation flag decides whether the next digit
 * replaces the expression or extends it.
 */
package com.kh.kh.sanadat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.kh.kh.sanadat.databinding.ActivityCalBinding
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import net.objecthunter.exp4j.ExpressionBuilder

class Cal : AppCompatActivity() {
    lateinit var binding: ActivityCalBinding
    /**
     * Holds the last value that evaluated. addOperator reuses it only when it is nonzero, so a
     * previous result of exactly 0 is never carried forward.
     */
    private var lastResult = 0.0 // لتخزين آخر نتيجة
    /**
     * Starts true even when a total was preloaded, so typing a digit replaces that total rather
     * than extending it.
     */
    private var isNewCalculation = true // هل هو حساب جديد؟
    private lateinit var originalBaseContext: Context // لحفظ السياق الأصلي
    /**
     * Wraps the context with the language from MySettings before super, so getString(R.string.cal)
     * and the other resources resolve in that language.
     */
    override fun attachBaseContext(newBase: Context) {
        // حفظ السياق الأصلي أولاً
        originalBaseContext = newBase
        // ثم ضبط اللغة
        super.attachBaseContext(
            applyLanguage(
                newBase,
                MySettings.getInstance(newBase).lang
            )
        )
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val vars = intent.extras
        if (vars != null) {
            // The "" default makes a missing extra and an empty one both skip the preload.
            val res = vars.getString("total", "")
            if (res.isNotEmpty()) {
                binding.tvExpression.text = res
                calculateResult()
            }
        }
        title = getString(R.string.cal)
        binding.ok.setOnClickListener {
            val i = Intent()
            // Returns the formatted display text, e.g. "1,234.5", or "Error" or "", so the caller
            // gets a string with grouping commas, not a number.
            i.putExtra("res", binding.tvResult.text.toString())
            setResult(RESULT_OK, i)
            finish()
        }
        // إعداد مستمعي الأحداث
        // الأرقام
        binding.tvOne.setOnClickListener { addNumber("1") }
        binding.tvTwo.setOnClickListener { addNumber("2") }
        binding.tvThree.setOnClickListener { addNumber("3") }
        binding.tvFour.setOnClickListener { addNumber("4") }
        binding.tvFive.setOnClickListener { addNumber("5") }
        binding.tvSix.setOnClickListener { addNumber("6") }
        binding.tvSeven.setOnClickListener { addNumber("7") }
        binding.tvEight.setOnClickListener { addNumber("8") }
        binding.tvNine.setOnClickListener { addNumber("9") }
        binding.tvZero.setOnClickListener { addNumber("0") }
        binding.tvZero2.setOnClickListener { addNumber("00") }
        binding.tvZero3.setOnClickListener { addNumber("000") }

        // العمليات
        binding.tvPlus.setOnClickListener { addOperator("+") }
        binding.tvMinus.setOnClickListener { addOperator("-") }
        binding.tvMul.setOnClickListener { addOperator("*") }
        binding.tvDivide.setOnClickListener { addOperator("/") }
        binding.tvPer.setOnClickListener { calculatePercentage() }
        binding.tvDot.setOnClickListener { addDecimal() }
        binding.equalSing.setOnClickListener { calculateFinalResult() }
        binding.tvClear.setOnClickListener { clearCalculator() }
        binding.cancel.setOnClickListener {
            finish()
        }

        // زر الحذف (Backspace)
        binding.tvBack.setOnClickListener { deleteLastCharacter() }
    }

    private fun addNumber(number: String) {
        if (isNewCalculation) {
            binding.tvExpression.text = number
            isNewCalculation = false
        } else {
            binding.tvExpression.append(number)
        }
        calculateResult()
    }
    private fun addOperator(operator: String) {
        val currentText = binding.tvExpression.text.toString()

        if (currentText.isNotEmpty()) {
            // إذا كان هناك عامل في النهاية، استبدله
            val lastChar = currentText.lastOrNull()
            // Replaces a trailing operator, so tapping "*" on "5+" gives "5*" rather than "5+*".
            if (lastChar in listOf('+', '-', '*', '/')) {
                binding.tvExpression.text = currentText.dropLast(1) + operator
            } else {
                binding.tvExpression.append(operator)
            }
        } else {
            // إذا كان الحقل فارغاً ولدينا نتيجة سابقة، استخدمها
            if (lastResult != 0.0) {
                // Commas are stripped so exp4j can parse the number; lastResult 1234.5 with "+"
                // gives "1234.5+".
                binding.tvExpression.text = formatNumber(lastResult).replace(",", "") + operator
            }
        }

        // After "=" shows "12", tapping "+" then "3" yields "12+3" because the flag is cleared
        // here.
        isNewCalculation = false
        // If exp4j rejects the trailing operator, the catch in calculateResult blanks tvResult
        // until another digit is typed.
        calculateResult()
    }
    private fun addDecimal() {
        val currentText = binding.tvExpression.text.toString()

        // إذا كان الحقل فارغاً، ضع 0. في البداية
        if (currentText.isEmpty()) {
            // Shown as "0." and not "." so the number keeps a leading digit.
            binding.tvExpression.text = "0."
        }
        // إذا لم يكن هناك نقطة عشرية في الجزء الأخير من المعادلة
        else if (!getLastNumber(currentText).contains(".")) {
            // Only the segment after the last operator is checked: "1.5+2" accepts a dot, "1.5"
            // does not. This ignores isNewCalculation, so a dot after "=" extends the shown
            // result.
            binding.tvExpression.append(".")
        }

        isNewCalculation = false
        calculateResult()
    }
    private fun calculatePercentage() {
        try {
            val expression = binding.tvExpression.text.toString()
            if (expression.isEmpty()) return

            // البحث عن آخر عامل حسابي
            val lastOperatorIndex = expression.lastIndexOfAny(listOf("+", "-", "*", "/"))

            // "> 0" skips a leading minus at index 0, so "-50" goes to the else branch and becomes
            // -0.5. A trailing operator such as "200+" leaves an empty percentageNumber, and
            // nothing changes.
            if (lastOperatorIndex > 0) {
                val operator = expression[lastOperatorIndex]
                val percentageNumber = expression.substring(lastOperatorIndex + 1)

                if (percentageNumber.isNotEmpty()) {
                    val percentageValue = percentageNumber.toDouble()
                    val baseNumber = expression.substring(0, lastOperatorIndex)

                    // Worked cases with base 200 and 10: "200+10" gives 220, "200-10" gives 180,
                    // "200*10" gives 20, "200/10" gives 2000.
                    val result = when (operator) {
                        '+' -> {
                            val baseValue = if (baseNumber.isNotEmpty()) {
                                // The base may itself contain operators: "100+100+10" evaluates
                                // the base to 200 and gives 220.
                                ExpressionBuilder(baseNumber).build().evaluate()
                            } else 0.0
                            baseValue + (percentageValue / 100 * baseValue)
                        }
                        '-' -> {
                            val baseValue = if (baseNumber.isNotEmpty()) {
                                ExpressionBuilder(baseNumber).build().evaluate()
                            } else 0.0
                            baseValue - (percentageValue / 100 * baseValue)
                        }
                        '*' -> {
                            val baseValue = if (baseNumber.isNotEmpty())
                            {  ExpressionBuilder(baseNumber).build().evaluate()
                            } else 1.0
                            baseValue * (percentageValue / 100)
                        }
                        '/' -> {
                            val baseValue = if (baseNumber.isNotEmpty())
                            { ExpressionBuilder(baseNumber).build().evaluate()
                            } else 1.0
                            baseValue / (percentageValue / 100)
                        }
                        else -> 0.0
                    }
                    // Writes the raw Double, e.g. "220.0", not the formatted text. exp4j still
                    // parses it, and the flag below makes the next digit replace it.
                    binding.tvExpression.text = result.toString()
                    lastResult = result
                    formatAndDisplayResult(result)
                    isNewCalculation = true
                }
            } else {
                // إذا لم يوجد عامل، احسب النسبة من العدد الحالي
                val result = ExpressionBuilder(expression).build().evaluate() / 100
                binding.tvExpression.text = result.toString()
                lastResult = result
                formatAndDisplayResult(result)
                isNewCalculation = true
            }
        } catch (e: Exception) {
            binding.tvResult.text = "Error"
        }
    }
    private fun calculateResult() {
        try {
            val expression = binding.tvExpression.text.toString()
            if (expression.isNotEmpty()) {
                // استخدام exp4j لحساب النتيجة
                val result = ExpressionBuilder(expression).build().evaluate()
                // Updated on every successful keystroke, so after a later failing edit it still
                // holds the last good value.
                lastResult = result

                // عرض النتيجة
                formatAndDisplayResult(result)
            } else {
                // lastResult is kept, so after deleting everything an operator can resume from it.
                binding.tvResult.text = ""
            }
        } catch (e: Exception) {
            binding.tvResult.text = ""
        }
    }
    private fun calculateFinalResult() {
        try {
            val expression = binding.tvExpression.text.toString()
            if (expression.isNotEmpty()) {
                val result = ExpressionBuilder(expression).build().evaluate()
                lastResult = result
                // عرض النتيجة في الحقل الرئيسي
                val formattedResult = formatNumber(result)
                // The expression receives the value rounded to 2 places, so 1/3 continues as 0.33,
                // not the exact quotient.
                binding.tvExpression.text = formattedResult.replace(",", "")
                binding.tvResult.text = formattedResult
                isNewCalculation = true
            }
        } catch (e: Exception) {
            // On failure the expression stays as typed and isNewCalculation is not set.
            binding.tvResult.text = "Error"
        }
    }
    private fun formatAndDisplayResult(result: Double) {
        val formatted = formatNumber(result)
        binding.tvResult.text = formatted
    }
    private fun formatNumber(number: Double): String {
        return try {
            // Non-finite values such as Infinity or NaN make the BigDecimal constructor throw, so
            // the catch returns number.toString().
            val bigDecimal = BigDecimal(number).setScale(2, RoundingMode.HALF_UP)
            // Locale.US fixes "," as the grouping mark and "." as the decimal mark, which the
            // comma stripping and the regex below rely on regardless of device language.
            val formatter = NumberFormat.getNumberInstance(Locale.US)
            var formatted = formatter.format(bigDecimal)

            // إزالة الأصفار الزائدة في النهاية
            if (formatted.contains(".")) {
                // Removes trailing zeros and a bare dot after a decimal point, e.g. "12.50"
                // becomes "12.5". The contains guard stops "1,000" from being cut to "1,".
                formatted = formatted.replace(Regex("\\.?0+$"), "")
            }
            formatted
        } catch (e: Exception) {
            number.toString()
        }
    }
    private fun getLastNumber(expression: String): String {
        // A minus sign of a negative number also counts as an operator here.
        val lastOperatorIndex = expression.lastIndexOfAny(listOf("+", "-", "*", "/"))
        return if (lastOperatorIndex != -1) {
            expression.substring(lastOperatorIndex + 1)
        } else {
            expression
        }
    }
    private fun clearCalculator() {
        binding.tvExpression.text = ""
        binding.tvResult.text = ""
        // Resetting to 0 means an operator tapped on the emptied field then does nothing.
        lastResult = 0.0
        isNewCalculation = true
    }
    private fun deleteLastCharacter() {
        val currentText = binding.tvExpression.text.toString()
        if (currentText.isNotEmpty()) {
            // isNewCalculation is left as is, so after "=" a backspace followed by a digit still
            // replaces the whole expression.
            val newText = currentText.dropLast(1)
            binding.tvExpression.text = newText
            calculateResult() // إعادة الحساب بعد الحذف
        }
    }
}
