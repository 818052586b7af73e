// Stand-in for com.dantsu.escposprinter.exceptions.EscPosEncodingException of the ESC/POS thermal printer library,
// which no registry reached here serves. Written from models/BT.kt, which catches it around printer calls.
package com.dantsu.escposprinter.exceptions

class EscPosEncodingException(message: String) : Exception(message)
