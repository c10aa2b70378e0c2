package app.qr2

/** A scanned QR: its type and the whole scanned text (QRData under the name the QR screens use). */
typealias QrData = QRData
