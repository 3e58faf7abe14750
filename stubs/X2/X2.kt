// Stand-in for Firestore's internal transaction (compiled name X2.U_2).
package X2

class U_2
