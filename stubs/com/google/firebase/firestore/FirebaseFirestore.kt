// Stand-in for Firebase's FirebaseFirestore: only its type is used.
package com.google.firebase.firestore

/**
 * Constructible here, unlike Firebase's class, whose instances come from getInstance().
 */
class FirebaseFirestore
