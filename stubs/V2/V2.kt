// Stand-in for a Firestore component (compiled name V2.a_2) whose monitor guards a provider check.
package V2

class a_2
