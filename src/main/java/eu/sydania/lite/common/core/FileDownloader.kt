package eu.sydania.lite.common.core

/** Fetches files into the app's private folders (ApkDownloader); the logout clears what it downloaded. */
interface FileDownloader
