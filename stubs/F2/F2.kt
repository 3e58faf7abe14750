// Stand-in for the marker type of the executor constructor (compiled name F2.L).
package F2

class L
