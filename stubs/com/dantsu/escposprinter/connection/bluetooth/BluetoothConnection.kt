// Stand-in for com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection of the ESC/POS thermal printer
// library, which no registry reached here serves. Written from models/BT.kt: built on a paired BluetoothDevice and
// opened with connect(). The printer is a device, so the bytes sent to it go to a stand-in sink, `sent`, that a
// run can read back.
package com.dantsu.escposprinter.connection.bluetooth

import android.bluetooth.BluetoothDevice
import com.dantsu.escposprinter.exceptions.EscPosConnectionException
import java.io.ByteArrayOutputStream

class BluetoothConnection(val device: BluetoothDevice?) {

    var isConnected = false
        private set

    fun connect(): BluetoothConnection {
        if (device == null) throw EscPosConnectionException("Bluetooth device is not connected.")
        isConnected = true
        return this
    }

    fun disconnect(): BluetoothConnection {
        isConnected = false
        return this
    }

    fun write(bytes: ByteArray) {
        if (!isConnected) throw EscPosConnectionException("Unable to send data to device.")
        synchronized(sent) { sent.write(bytes) }
    }

    companion object {
        /** Everything written to any printer connection, in order. */
        val sent = ByteArrayOutputStream()
    }
}
